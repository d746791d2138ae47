package com.caldalor.bpm.event;

//登录时密码正确的时候通知关闭页面的事件
public class CorrectPwdEvent {}
