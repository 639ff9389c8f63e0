// Stand-in for the YouMe IM SDK's YIMHistoryMessage (only named as a callback parameter type here).
package com.youme.imsdk;

public class YIMHistoryMessage {
}
