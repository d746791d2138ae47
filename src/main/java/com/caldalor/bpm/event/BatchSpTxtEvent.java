package com.caldalor.bpm.event;

//批量审批按钮是否可点击的事件
public class BatchSpTxtEvent {}
