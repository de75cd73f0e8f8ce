/*
 * Caches colour state lists per resources-and-theme key. addColorStateListToCache finds or creates
 * the key's SparseArray under sColorStateCacheLock. It then stores an entry holding the list, a
 * copy of the configuration and the theme's hash. Because the map is a WeakHashMap, a key's
 * entries can go once nothing else holds that key. Api23Impl loads a list with the theme applied.
 */
package app.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * The colour state list cache that ColorStateListCompat reads and fills: one list per resource id,
 * for each pair of resources and theme, kept with the configuration and theme it was made under.
 */
public final class ResourcesCompat {

    public static final Object sColorStateCacheLock = new Object();

    /**
     * The initial capacity is 0, so the map allocates only when a first key is added.
     */
    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> sColorStateCaches =
            new WeakHashMap<>(0);

    /**
     * Each thread sees its own value, which starts as null until that thread sets one.
     */
    public static final ThreadLocal<TypedValue> sTempTypedValue = new ThreadLocal<>();

    private ResourcesCompat() {
    }

    public static void addColorStateListToCache(ColorStateListCacheKey key, int resId, ColorStateList value,
            Resources.Theme theme) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                sColorStateCaches.put(key, entries);
            }
            // append is cheapest when resId is above every stored id. An id already present has
            // its entry replaced.
            entries.append(resId, new ColorStateListCacheEntry(value, key.mResources.getConfiguration(), theme));
        }
    }

    public static final class ColorStateListCacheKey {
        final Resources mResources;
        final Resources.Theme mTheme;

        public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
            mResources = resources;
            mTheme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ColorStateListCacheKey other = (ColorStateListCacheKey) o;
            // mTheme may be null, and two null themes match. mResources must be non-null, or this
            // throws.
            return mResources.equals(other.mResources) && Objects.equals(mTheme, other.mTheme);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys land in the same
            // bucket.
            return Objects.hash(mResources, mTheme);
        }
    }

    public static final class ColorStateListCacheEntry {
        public final ColorStateList mValue;
        public final Configuration mConfiguration;
        public final int mThemeHash;

        ColorStateListCacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            mValue = value;
            // Copied so that later changes to the resources' live configuration do not alter what
            // this entry recorded.
            mConfiguration = new Configuration(configuration);
            // A null theme is recorded as 0.
            mThemeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
            return resources.getColorStateList(id, theme);
        }
    }
}
