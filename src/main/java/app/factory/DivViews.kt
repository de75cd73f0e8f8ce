package app.factory

/**
 * A view that shows data under a tag ([dataTag]), as patches are applied to it.
 */
class Div2View(val dataTag: ka.a_2)

/**
 * Makes the views that show data.
 */
class DivViewCreator
