package org.selmeren.model.gml.geometry;

/** A bounding box; no extent is read yet. */
public class Envelope {
}
