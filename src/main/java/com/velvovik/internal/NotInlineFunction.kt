package com.velvovik.internal

/**
 * Marks a function that must stay a call of its own.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class NotInlineFunction
