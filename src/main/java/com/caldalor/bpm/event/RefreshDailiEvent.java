package com.caldalor.bpm.event;

//审批人界面刷新事件
public class RefreshDailiEvent {}
