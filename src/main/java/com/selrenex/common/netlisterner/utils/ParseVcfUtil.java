/*
 * Reads a vCard file line by line and turns each BEGIN:VCARD…END:VCARD block into a ContactInfo
 * holding the formatted name and a comma-joined list of phone numbers. Each block's name and
 * phones are built up while its lines are read, then emitted at the END:VCARD line.
 */
package com.selrenex.common.netlisterner.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ParseVcfUtil {

	/**
	 * 将vcard文件解析导data的list中
	 */
	public static List<ContactInfo> parseVcf(String vfString) throws Exception {
		String strLine = "";
		BufferedReader bufferedReader;
		List<ContactInfo> datas = new ArrayList<ContactInfo>();
		// An empty or null path gives an empty list without opening anything.
		if (TextUtils.isEmpty(vfString)) {
			return datas;
		}
		bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(vfString), "UTF-8"));
		int i = 1;
		String name = "";
		String phones = "";
		try {
			while ((strLine = bufferedReader.readLine()) != null) {
				// Resetting here stops one card's name and numbers from leaking into the next
				// card.
				if ("BEGIN:VCARD".equals(strLine)) {
					phones = "";
					name = "";
				}
				if (!TextUtils.isEmpty(strLine) && strLine.startsWith("FN")) {
					name = strLine.replaceAll("FN:", "");
				}
				// 如果strlen中包含tel，则获取tel之后的值

				if (!TextUtils.isEmpty(strLine) && strLine.indexOf("TEL") >= 0) {
					// The number is whatever follows the last colon, so "TEL;TYPE=CELL:123" gives
					// "123".
					String phone_number = strLine.substring(strLine.lastIndexOf(":") + 1, strLine.length());
					phone_number = phone_number.trim();
					// Numbers beginning with "10" are left out, and every kept number is prefixed
					// with a comma.
					if (!TextUtils.isEmpty(phone_number) && !phone_number.startsWith("10")) {
						phones = phones + "," + phone_number;
					}
				}
				if ("END:VCARD".equals(strLine)) {
					// Only the first comma is removed, so ",123,456" becomes "123,456". rank
					// counts cards in file order, starting at 1.
					datas.add(new ContactInfo(i, name, phones.replaceFirst(",", "")));
					i++;
				}
			}
		} finally {
			bufferedReader.close();
		}
		return datas;
	}

	public static class ContactInfo {
		public int rank;
		public String name;
		public String tel;

		public ContactInfo() {
		}

		public ContactInfo(int rank, String name, String tel) {
			this.rank = rank;
			this.name = name;
			this.tel = tel;
		}
	}

}
