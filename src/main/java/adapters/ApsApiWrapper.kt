package adapters

/** The APS SDK as the adapters reach it. */
class ApsApiWrapper
