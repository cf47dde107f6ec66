package io.fabric.sdk.android;

/** Stand-in for Fabric's kit type: one crash or analytics module handed to {@link Fabric#with}. */
public abstract class Kit {
}
