/*
 * A BaseConfig whose codec type is fixed to "SOFT"; its constructor runs an initialize step with
 * an empty body.
 */
package com.valvirex.sdk.module.config;

import android.content.Context;

public class SoftConfig extends BaseConfig {

    public SoftConfig(Context context, String fileName) {
        super(context, fileName);
        initialize();
    }

    private void initialize() {

    }

    @Override
    public String getCodecType() {
        return "SOFT";
    }
}
