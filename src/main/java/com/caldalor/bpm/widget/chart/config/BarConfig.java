package com.caldalor.bpm.widget.chart.config;

import com.caldalor.bpm.widget.chart.config.base.GridConfig;

/**
 * bar 配置项
 */

public class BarConfig extends GridConfig {
}
