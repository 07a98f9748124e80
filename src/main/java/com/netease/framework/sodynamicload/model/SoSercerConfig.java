/*
 * Model of a JSON document whose soInfo object holds a video group of three entries and a pdf
 * entry. Each entry gives one Element per CPU ABI: armeabi, armeabi_v7a and x86, plus x86_64 for
 * the video entries. The static getSoInfo parses the text with JsonConverter and returns only the
 * soInfo part.
 */
package com.netease.framework.sodynamicload.model;

import com.netease.framework.model.JsonConverter;
import com.netease.framework.util.NoProguard;

public class SoSercerConfig implements NoProguard {
    /**
     * soInfo : {"soVideo":{},"soPdf":{}}
     */

    private SoInfo soInfo;

    public SoInfo getSoInfo() {
        return soInfo;
    }

    /**
     * Holds the soVideo and soPdf objects named in the JSON; a field the converter does not fill
     * stays null.
     */
    public static class SoInfo implements NoProguard {

        private SoVideo soVideo;
        private Treble soPdf;

        public SoVideo getSoVideo() {
            return soVideo;
        }

        public Treble getSoPdf() {
            return soPdf;
        }

        public static class SoVideo implements NoProguard{

            Quadra_x86_64 soPlayer;
            Quadra_x86_64 soPengine;
            Quadra_x86_64 soPrender;

            public Quadra_x86_64 getSoPlayer() {
                return soPlayer;
            }

            public Quadra_x86_64 getSoPengine() {
                return soPengine;
            }

            public Quadra_x86_64 getSoPrender() {
                return soPrender;
            }
        }

        /**
         * Extends Treble with an x86_64 entry, so each video entry covers four ABIs while soPdf
         * covers three.
         */
        public static class Quadra_x86_64 extends Treble{

            private Element x86_64;


            public Element getX86_64() {
                return x86_64;
            }
        }



        /**
         * The fields are protected so that Quadra_x86_64 inherits the three ABI entries.
         */
        public static class Treble implements NoProguard{
            protected Element armeabi;
            protected Element armeabi_v7a;
            protected Element x86;

            public Element getX86() {
                return x86;
            }

            public Element getArmeabi_v7a() {
                return armeabi_v7a;
            }

            public Element getArmeabi() {
                return armeabi;
            }
        }



    }

    /**
     * Returns null when the converter yields no object, so callers must check before reading
     * soVideo or soPdf.
     */
    public static SoInfo getSoInfo(String json) {
        SoSercerConfig soSercerConfig = new JsonConverter().fromJson(json, SoSercerConfig.class);
        return soSercerConfig != null ? soSercerConfig.soInfo : null;
    }
}
