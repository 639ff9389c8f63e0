// Stand-in for the YouMe IM SDK's YIMForbiddenSpeakInfo (only named as a callback parameter type here).
package com.youme.imsdk;

public class YIMForbiddenSpeakInfo {
}
