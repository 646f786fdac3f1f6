package com.store.chapp.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as JSON arrays in a SharedPreferences file of their own, one list per key.
 */
public class SpeedListStore {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SpeedListStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The list stored under key, its items read as clazz. Nothing stored gives an empty list.
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
