package androidx.activity

import android.view.View

/** Returns the dispatcher owner stored in the view's tag, if any. */
object b0_2 : Function1<View, OnBackPressedDispatcherOwner?> {

    /**
     * Null when no tag is set or when the tag holds some other type.
     */
    override fun invoke(view: View): OnBackPressedDispatcherOwner? =
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner

}
