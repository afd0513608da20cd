/*
 * Three-level tree of provinces, cities and areas: each node holds a name and a code, and the
 * children lists link one level to the next.
 */
package com.telmeto.hprinter.model;

import java.util.List;

public class PcaBean {
    public List<Province> provinceList;


    /**
     * These inner classes are non-static, so each instance keeps a reference to an enclosing
     * PcaBean and needs one in order to be created.
     */
    public class Province {
        public String name;
        public String code;
        public List<City> children;
    }
    public class City {
        public String name;
        public String code;
        public List<Area> children;

    }
    public class Area{
        public String name;
        public String code;
    }

}
