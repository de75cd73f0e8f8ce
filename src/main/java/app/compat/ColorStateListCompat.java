/*
 * Resolves a color state list for a resource id and context in three steps: a shared cache keyed
 * by resources and theme, then inflating the resource as XML, and finally the framework. Cache
 * reads and removals happen under ResourcesCompat's lock, while inflation runs outside it. A
 * separate method routes drawable lookups through the AppCompat resource manager.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import app.content.ContextSupport;
import app.res.ResourcesCompat;

@SuppressWarnings("all")
@SuppressLint("RestrictedAPI")
public final class ColorStateListCompat {

    @SuppressLint("RestrictedApi")
    public static ColorStateList createColorStateList(int resId, @NonNull Context context) {
        // Only read so that the owning class gets initialized.
        Object lock = ContextSupport.LOCK;
        ColorStateList attributes;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesCompat.ColorStateListCacheKey key = new ResourcesCompat.ColorStateListCacheKey(resources, theme);
        synchronized (ResourcesCompat.sColorStateCacheLock) {
            attributes = null;
            SparseArray<ResourcesCompat.ColorStateListCacheEntry> entries = ResourcesCompat.sColorStateCaches.get(key);
            if (entries != null && entries.size() > 0) {
                ResourcesCompat.ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A cached entry is used only if its stored configuration equals the current
                    // one and its theme hash matches, which means zero for a null theme and
                    // otherwise the theme's hashCode. A stale entry is removed so later calls do
                    // not check it again.
                    if (entry.mConfiguration.equals(resources.getConfiguration()) && ((theme == null && entry.mThemeHash == 0) || (theme != null && entry.mThemeHash == theme.hashCode()))) {
                        attributes = entry.mValue;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        if (attributes != null) {
            return attributes;
        }
        // Each thread reuses its own TypedValue, so concurrent callers never share it and repeated
        // calls avoid allocating a new one.
        ThreadLocal<TypedValue> threadLocal = ResourcesCompat.sTempTypedValue;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        boolean isColorInt = true;
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Plain color values cannot be parsed as XML, so they skip inflation and go straight to
        // the framework fallback below.
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            isColorInt = false;
        }
        ColorStateList inflated = null;
        if (!isColorInt) {
            XmlResourceParser parser = resources.getXml(resId);
            try {
                inflated = ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
            } catch (Exception e) {
                // An inflation failure is logged rather than thrown, which leaves inflated null so
                // the framework fallback runs.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (inflated != null) {
            ResourcesCompat.addColorStateListToCache(key, resId, inflated, theme);
            return inflated;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ResourcesCompat.Api23Impl.getColorStateList(resources, resId, theme);
        } else {
            return resources.getColorStateList(resId);
        }
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
