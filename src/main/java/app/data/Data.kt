package app.data

/*
 * The data parts a DataManager is built from, handed in as they are.
 */

interface DataStore

/**
 * These have no members, so any object that implements them can be handed in.
 */
interface DataLoader

interface DataIndex
