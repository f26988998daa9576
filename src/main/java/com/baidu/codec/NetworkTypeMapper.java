/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.baidu.codec;

class NetworkTypeMapper {
}
