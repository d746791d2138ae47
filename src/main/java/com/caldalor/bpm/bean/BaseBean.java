/*
 * Empty Serializable base, so subclasses become Serializable by extending it.
 */
package com.caldalor.bpm.bean;

import java.io.Serializable;

public class BaseBean implements Serializable
{
}
