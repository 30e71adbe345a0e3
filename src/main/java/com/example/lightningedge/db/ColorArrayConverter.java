package com.example.lightningedge.db;

import android.text.TextUtils;

import com.example.lightningedge.model.ColorsArrayModel;

import java.util.Arrays;

/**
 * Stores a ColorsArrayModel as its hex strings joined by commas; null stays null.
 */
public final class ColorArrayConverter {

    public static String fromColorsArray(ColorsArrayModel model) {
        return model == null ? null : TextUtils.join(",", model.getColors());
    }

    public static ColorsArrayModel toColorsArray(String text) {
        if (text == null) return null;
        return new ColorsArrayModel(text.isEmpty() ? Arrays.<String>asList() : Arrays.asList(text.split(",")));
    }
}
