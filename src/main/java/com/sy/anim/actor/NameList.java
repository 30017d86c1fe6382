/*
 * Wraps a string array of names; the constructor keeps the given array itself.
 */
package com.sy.anim.actor;

/**
 * act3文件中的名称表
 */
final class NameList {

	final String[] names;

	NameList(String[] names) {
		this.names = names;
	}
}
