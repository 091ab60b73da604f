package com.solmetro.gt.interdevice_icc;

/**
 * Consolidates address logic
 */
public class InterDeviceUtils {

	/**
	 * Returns generic, all node GDWEAR address from specific node GDWEAR address
	 */
	public static String createGenericAddress(final String c) {
		// If the marker is missing, indexOf gives -1 and the substring starts at offset 7, so the
		// input must be a specific-node address.
		return c.substring(c.indexOf("NODE_E!!")+"NODE_E!!".length());
	}

	/**
	 * Returns specific node GDWEAR address
	 */
	public static String createSpecificNodeGDWearAddress(final String c, final String node) {
		String result;

		// An address that already names a node has its node replaced, not nested; e.g.
		// "!!GDWEAR!!NODE_S!!aNODE_E!!x" with node "b" gives "!!GDWEAR!!NODE_S!!bNODE_E!!x".
		if (isSpecificNodeGDWearAddress(c)) {
			result = "!!GDWEAR!!"+"NODE_S!!"+node+"NODE_E!!"+c.substring(c.indexOf("NODE_E!!")+"NODE_E!!".length());
		} else {
			// The leading "!!GDWEAR!!" is stripped first so it is not repeated after the new node
			// part.
			result = c.startsWith("!!GDWEAR!!") ? c.substring("!!GDWEAR!!".length()) : c;
			result = "!!GDWEAR!!"+"NODE_S!!"+node+"NODE_E!!"+result;
		}

		return result;
	}

	/**
	 * Returns null if the address is a generic GDWEAR address or not a GDWEAR address
	 */
	public static String getNodeID(final String c) {
		if (!isSpecificNodeGDWearAddress(c)) {
			return null;
		}

		return c.substring(c.indexOf("NODE_S!!")+"NODE_S!!".length(), c.indexOf("NODE_E!!"));
	}
	
	private static boolean isGDWearAddress(String c) {
		if (c == null) {
			return false;
		}

		return c.startsWith("!!GDWEAR!!");
	}
	
	public static boolean isInterDeviceAddress(String c) {
		return isGDWearAddress(c);
	}

	/**
	 * Returns true if address is specific node type GDWEAR address
	 */
	public static boolean isSpecificNodeGDWearAddress(String c) {
		if (c == null) {
			return false;
		}

		//generic types are '!!GDWEAR!!' only (without specific node)

		if (c.contains("NODE_S!!") && c.contains("NODE_E!!") ) {
			return true;
		}
		return false;
	}
}
