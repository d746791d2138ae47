package com.caldalor.bpm.event;

//关闭页面的事件
public class CloseActEvent {}
