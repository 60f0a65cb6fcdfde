package com.mivorio.dev307571.app309071;

public interface ViewMarker {
	
	// do nothing marker interface	
}
