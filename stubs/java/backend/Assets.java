// Part of the backend stand-in: the placeholder files it serves. Images are solid-colour PNGs made
// once per colour and size; APKs are minimal ones that Debian's aapt builds from the app's manifest.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Assets {
    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> APKS = new ConcurrentHashMap<>();

    private Assets() {
    }

    /** A width x height PNG of one colour, given as RRGGBB; null when the colour is not hex. */
    static byte[] png(String color, int width, int height) {
        if (!color.matches("[0-9A-Fa-f]{6}")) {
            return null;
        }
        return PNGS.computeIfAbsent(color.toUpperCase() + "/" + width + "x" + height, key -> {
            int rgb = Integer.parseInt(color, 16);
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            try {
                ByteArrayOutputStream pixels = new ByteArrayOutputStream();
                try (DeflaterOutputStream deflated = new DeflaterOutputStream(pixels, new Deflater(Deflater.BEST_COMPRESSION))) {
                    for (int y = 0; y < height; y++) {
                        deflated.write(row);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                byte[] header = new byte[13];
                putInt(header, 0, width);
                putInt(header, 4, height);
                header[8] = 8; // bit depth
                header[9] = 2; // truecolour
                chunk(out, "IHDR", header);
                chunk(out, "IDAT", pixels.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum);
    }

    private static void putInt(byte[] target, int at, int value) {
        target[at] = (byte) (value >>> 24);
        target[at + 1] = (byte) (value >>> 16);
        target[at + 2] = (byte) (value >>> 8);
        target[at + 3] = (byte) value;
    }

    /**
     * The APK file of a catalogue app: a minimal APK that Debian's aapt builds from a manifest with
     * the app's package, its edition as versionName and its name as label, so a device reads it.
     */
    static byte[] apk(Catalogue.App app) {
        return APKS.computeIfAbsent(app.packageName + "/" + app.edition, key -> {
            String manifest = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
                    + "    package=\"" + app.packageName + "\" android:versionName=\"" + app.edition + "\">\n"
                    + "    <application android:label=\"" + app.name + "\" />\n"
                    + "</manifest>\n";
            try {
                Path dir = Files.createTempDirectory("apk");
                Path apk = dir.resolve("app.apk");
                Path manifestFile = Files.write(dir.resolve("AndroidManifest.xml"), manifest.getBytes(StandardCharsets.UTF_8));
                Process aapt = new ProcessBuilder("aapt", "package", "-M", manifestFile.toString(),
                        "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString())
                        .redirectErrorStream(true).start();
                String output = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (aapt.waitFor() != 0) {
                    throw new IllegalStateException("aapt: " + output);
                }
                byte[] bytes = Files.readAllBytes(apk);
                Files.delete(apk);
                Files.delete(manifestFile);
                Files.delete(dir);
                return bytes;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
