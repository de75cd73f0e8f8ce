// Stand-in for ExoPlayer's and WorkManager's internals under their renamed names, whose published classes keep these members private: only the called members.
package tasks

open class TaskOwner
