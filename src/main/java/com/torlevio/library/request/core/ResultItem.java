/*
 * Case-insensitive tree of parsed JSON with typed getters. The JSONObject constructor copies every
 * key: nested objects become ResultItem, arrays become lists with their object elements wrapped,
 * and all other values become their string form. getValue resolves a plain key or a "|"-separated
 * path through nested items. The typed getters convert the value found and return the caller's
 * default when it is missing or fails to convert.
 */
package com.torlevio.library.request.core;

import android.text.TextUtils;

import com.torlevio.library.util.AppLog;
import com.torlevio.library.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultItem implements Serializable {

    /**
     * put stores keys upper-cased. Values built from JSON are ResultItem, List or String.
     */
    private Map<String, Object> values = new HashMap<String, Object>();
    private String json;

    public ResultItem() {
    }


    @SuppressWarnings("unchecked")
    public ResultItem(JSONObject jresult) {
        if (jresult != null) {
            this.json = jresult.toString();
            Iterator<String> keys = jresult.keys();
            Object value;
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    value = jresult.get(key);
                    // JSONObject.NULL is not null, so it reaches the last branch and is stored as
                    // the string "null", which getString treats as absent.
                    if (value != null) {
                        if (value instanceof JSONObject) {
                            put(key, new ResultItem((JSONObject) value));
                        } else if (value instanceof JSONArray) {
                            List<Object> objs = new ArrayList<Object>();
                            Object obj = null;
                            JSONArray array = (JSONArray) value;
                            for (int i = 0; i < array.length(); i++) {
                                obj = array.get(i);
                                if (obj instanceof JSONObject) {
                                    // Elements that are not objects, such as numbers, strings or
                                    // nested arrays, are kept as they are and not converted to
                                    // strings.
                                    objs.add(new ResultItem(array.getJSONObject(i)));
                                } else {
                                    objs.add(obj);
                                }
                            }
                            put(key, objs);
                        } else {
                            // Numbers and booleans become strings too, and the typed getters parse
                            // them later; for example, 12 is stored as "12" and getInt returns 12.
                            put(key, value.toString());
                        }
                    }
                } catch (Exception ex) {
                    // A key that fails is skipped, and parsing goes on with the next key.
                    ex.printStackTrace();
                }

            }
        }

    }

    public void put(String key, Object value) {
        // Example: after put("code", 1), getValue("Code") finds the same entry under "CODE".
        values.put(key.toUpperCase(), value);
    }

    @SuppressWarnings("unchecked")
    public List<ResultItem> getItemList(String path) {
        try {
            Object obj = getValue(path);
            if (obj != null) {
                if (obj instanceof ResultItem) {
                    // A single nested object is returned as a one-element list, so callers can
                    // treat an object and an array alike.
                    return Arrays.asList(new ResultItem[]{(ResultItem) obj});
                } else if (obj instanceof List) {
                    List<Object> objs = (List<Object>) obj;
                    // Only the first element is checked; an empty list or a list of plain values
                    // gives null.
                    if (objs.size() > 0 && objs.get(0) instanceof ResultItem)
                        return (List<ResultItem>) obj;
                }
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public List<Object> getObjectList(String path) {
        try {
            if (getValue(path) != null) {
                // A non-list value throws ClassCastException here, which is logged and ends in
                // null.
                return (List<Object>) getValue(path);
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public Object getValue(String path) {

        Object rv = null;
        // A "|" at index 0 does not count, so "|a" is looked up as one plain key.
        if (!TextUtils.isEmpty(path) && path.indexOf("|") > 0) {
            String paths[] = path.split("\\|");
            boolean itemExist = false;
            // Example: "data|user|name" reads DATA, then USER inside it, then NAME inside that. If
            // a value along the path is missing, the loop stops. If a value is not a ResultItem,
            // the remaining keys are skipped and that value is returned.
            for (String key : paths) {
                if (rv == null) {
                    if (!itemExist) {
                        itemExist = true;
                        rv = getValue(key);
                    } else {
                        break;
                    }
                } else if (rv != null) {
                    if (rv instanceof ResultItem) {
                        rv = ((ResultItem) rv).getValue(key);
                    }
                }
            }
            // If the path does not resolve, the whole string, "|" included, is tried as one key.
            if (rv != null) {
                return rv;
            }
        }
        rv = values.get(path.toUpperCase());
        return rv;
    }

    public String getString(String path, String defaultValue) {
        String rv = defaultValue;
        try {
            Object ranswer = getValue(path);
            // The text "null" counts as absent, so JSON null values give the default.
            if (ranswer != null && !"null".equals(ranswer)) {
                rv = ranswer.toString();
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }
        // The result, whether found or the default, always passes through
        // StringUtils.decodeUnicodeEscapes.
        return StringUtils.decodeUnicodeEscapes(rv);
    }

    public String getStringOrEmpty(String path) {
        return getString(path, "");
    }

    public int getInt(String path, int defaultValue) {
        int rv = defaultValue;
        try {
            Object ranswer = getValue(path);
            if (ranswer != null) {
                // Values from JSON are strings, so the parse branch is the usual one; "3.5" fails
                // to parse, and the default is returned after a logged warning.
                if (ranswer instanceof Integer) {
                    rv = ((Integer) ranswer).intValue();
                } else {
                    rv = Integer.valueOf(ranswer.toString());
                }
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);

        }
        return rv;
    }

    public int getIntOrZero(String path) {
        return getInt(path, 0);
    }

    public long getLong(String path, long defaultValue) {
        long rv = defaultValue;
        try {
            Object ranswer = getValue(path);
            if (ranswer != null) {
                if (ranswer instanceof Long) {
                    rv = ((Long) ranswer).longValue();
                } else {
                    rv = Long.valueOf(ranswer.toString());
                }
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }
        return rv;
    }

    public long getLongOrZero(String path) {
        return getLong(path, 0);
    }

    public float getFloat(String path, float defaultValue) {
        float rv = defaultValue;
        try {
            Object ranswer = getValue(path);
            if (ranswer != null) {
                if (ranswer instanceof Float) {
                    rv = ((Float) ranswer).floatValue();
                } else {
                    rv = Float.valueOf(ranswer.toString());
                }
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);

        }
        return rv;
    }

    public float getFloatOrZero(String path) {
        return getFloat(path, 0);
    }

    /**
     * Returns a boxed Double that is never null, because the primitive result is autoboxed.
     */
    public Double getDouble(String path, double defaultValue) {
        double rv = defaultValue;
        try {
            Object ranswer = getValue(path);
            if (ranswer != null) {
                if (ranswer instanceof Double) {
                    rv = ((Double) ranswer).doubleValue();
                } else {
                    rv = Double.valueOf(ranswer.toString());
                }
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }
        return rv;
    }

    public Double getDoubleOrZero(String path) {
        return getDouble(path, 0);
    }

    public BigDecimal getBigDecimal(String path) {
        BigDecimal rv = null;
        try {
            Object ranswer = getValue(path);
            if (ranswer != null) {
                if (ranswer instanceof BigDecimal) {
                    rv = ((BigDecimal) ranswer);
                } else {
                    // The value passes through double, so "0.1" gives 0.1; a missing or unparsable
                    // value returns null rather than a default.
                    rv = BigDecimal.valueOf(Double.valueOf(ranswer.toString()));
                }
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }
        return rv;
    }

    public Boolean getBoolean(String path, boolean defaults) {
        boolean rv = defaults;
        try {
            Object ranswer = getValue(path);
            if (ranswer != null) {
                // Boolean.valueOf gives true only for "true", in any case. Any other text found,
                // such as "1" or "yes", gives false rather than the default.
                rv = Boolean.valueOf(ranswer.toString());
            }
        } catch (Exception e) {
            AppLog.warn("ResultItem", "ResultItem", e);
        }
        return rv;
    }

    public Boolean getBooleanOrFalse(String path) {
        return getBoolean(path, false);
    }
}
