/*
 * Empty interface that view types can implement as a common type.
 */
package com.caldalor.bpm.core;

public interface IBaseView {
}
