package xuan.cat.CustomItemSeries.PortableBackpack.listener;

import org.bukkit.event.Listener;

/**
 * 这是个标识接口 表示1.可以注册为Bukkit监听器 2.还能用registry管理起来使用功能类型
 */
public interface BackpackListener extends Listener {
}
