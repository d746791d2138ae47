/*
 * Empty base type for presenters, with only a no-argument constructor.
 */
package com.caldalor.bpm.core;

public class BasePresenter {


    public BasePresenter(){}

}
