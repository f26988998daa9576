package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * Answer of POST /v1/device/get-check-package-name: the packages to look for.
 */
public class CheckPackageName {
    public List<String> packageNames;
}
