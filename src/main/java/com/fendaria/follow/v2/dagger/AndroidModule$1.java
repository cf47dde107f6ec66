/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.fendaria.follow.v2.dagger;

 class AndroidModule$1 {
}
