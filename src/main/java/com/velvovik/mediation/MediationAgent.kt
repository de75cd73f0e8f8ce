package com.velvovik.mediation

/**
 * A unit that a network's adapter makes for one of its placements.
 */
interface MediationAgent
