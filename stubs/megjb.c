/* Stand-in for libmegjb, the billing SDK's native library, which can't be had here.
 * It is empty: gcc builds it into target/libmegjb.so so that CmgameApplication's
 * System.loadLibrary("megjb") loads a real library. */
