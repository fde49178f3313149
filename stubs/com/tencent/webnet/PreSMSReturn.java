/*
 * Stand-in for the carrier billing service's billing point description, whose SDK can't be had
 * here.
 */
package com.tencent.webnet;

public class PreSMSReturn {
	public String m_contents;
}
