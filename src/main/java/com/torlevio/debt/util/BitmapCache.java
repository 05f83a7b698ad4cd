/*
 * Caches decoded resource bitmaps in a static map keyed by resource id, so repeated loads reuse
 * one Bitmap until recycleAll releases them.
 */
package com.torlevio.debt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapCache {
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Bitmap> cache=new HashMap<Integer, Bitmap>();
    public BitmapCache(){}
    
    public static Bitmap loadBitmap(Context context,int src)
    {
        // A decode that returns null is stored as null and retried on the next call.
        if(cache.get(src)==null)
        {
            cache.put(src, BitmapFactory.decodeResource(context.getResources(), src));
        }
        return cache.get(src);     
    }
    
    public static void recycleAll()
    {
        for(Bitmap bitmap : cache.values())
        {
            if(bitmap!=null)bitmap.recycle();
        }
        // Clearing after recycling makes later loads decode fresh bitmaps instead of returning
        // recycled ones.
        cache.clear();
    }
}
