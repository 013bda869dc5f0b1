/*
 * Empty tagging interface implemented by BackpackItem, declaring no methods.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

public interface Marker { }
