/*
 * A final class with no fields or methods, so it carries no data and cannot be subclassed.
 */
package com.bririfen.n1cloudlib.bean;

public final class EmptyBean {
}
