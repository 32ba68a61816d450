// Stand-in for the AppBrain ad SDK's ad, which its listeners are handed.
package com.appbrain;

public final class a_2 {
}
