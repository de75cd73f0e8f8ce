package androidx.activity

import android.view.View

/** Returns the view's parent when that parent is a [View]. */
object a0_2 : Function1<View, View?> {

    /**
     * Returns null both for a detached view and for a parent that is not a View, such as a view
     * root.
     */
    override fun invoke(view: View): View? = view.parent as? View

}
