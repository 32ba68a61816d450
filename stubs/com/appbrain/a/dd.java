// Stand-in for the AppBrain ad SDK's holder of the advertising id and its limit flag.
package com.appbrain.a;

final class dd {
  final String a;
  final boolean b;

  dd(String id, boolean limited) {
    this.a = id;
    this.b = limited;
  }
}
