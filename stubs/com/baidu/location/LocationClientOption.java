// Stand-in for Baidu location's LocationClientOption. The stand-in client has no options: each start() gives one fix.
package com.baidu.location;

public class LocationClientOption {
}
