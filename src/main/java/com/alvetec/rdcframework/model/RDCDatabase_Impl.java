package com.alvetec.rdcframework.model;

/** The class Room.databaseBuilder looks up by name; RDCDatabase itself holds the whole database. */
public final class RDCDatabase_Impl extends RDCDatabase {
}
