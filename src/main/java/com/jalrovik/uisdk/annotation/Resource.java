package com.jalrovik.uisdk.annotation;

import java.io.Serializable;

/** Something that can be shared into the meeting (an image picked for sharing), with its id. */
public interface Resource extends Serializable {
    long getId();
}
