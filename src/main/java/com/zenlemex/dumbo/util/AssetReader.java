/*
 * Reads a text file from the app's assets into one string, joining its lines with no separator
 * between them.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    // 读取 assets 下的文本文件，各行直接拼接（不保留换行）
    public String readAsset(Context context, String filename)
    {
        StringBuilder buf=new StringBuilder();

        try
        {
            AssetManager assets = context.getAssets();
            try (BufferedReader in=
                    new BufferedReader(new InputStreamReader(assets.open(filename)))) {
                String str;

                while ((str=in.readLine()) != null) {
                    buf.append(str);
                }
            }
        }
        catch (IOException e)
        {
            // Any IOException, including a missing asset, is printed and swallowed, so the caller
            // gets whatever was read before the failure, or an empty string.
            e.printStackTrace();
        }

        return(buf.toString());
    }
}
