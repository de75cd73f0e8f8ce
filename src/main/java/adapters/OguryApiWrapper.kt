package adapters

/** The Ogury SDK as the adapters reach it. */
class OguryApiWrapper
