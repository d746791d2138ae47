package com.caldalor.bpm.event;

//刷新供应商界面的事件
public class RefreshSupplierEvent {}
