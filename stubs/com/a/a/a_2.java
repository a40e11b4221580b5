/*
 * Stand-in for the crash reporter kit of a shrunk crash-reporting SDK; it holds nothing.
 */
package com.a.a;

public class a_2 {
}
