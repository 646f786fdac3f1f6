package com.scwang.smartrefresh.layout.b;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.c.b_2;

public interface i {

    i a(int height);
    
    i a(int height, boolean andTrigger);

    i a(@NonNull h_2 header);

    i a(@NonNull h_2 header, int height);

    i a(@NonNull h_2 footer, boolean sameIfOldIsFooter);

    i a(@NonNull b_2 listener);

    i a(boolean enable);

    @NonNull
    j a();

    ValueAnimator b(final int value);

    @NonNull e_2 b();

    i b(@NonNull h_2 header, boolean pinned);

    i c();
}
