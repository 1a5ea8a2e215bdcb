package com.brarazo.craft.mod.mcpe;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
