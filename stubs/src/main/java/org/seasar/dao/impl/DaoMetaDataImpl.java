/*
 * Stand-in for Seasar2, written from the calls of this project alone (see README).
 */
package org.seasar.dao.impl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.commons.beanutils.PropertyUtils;
import org.seasar.dao.DaoMetaData;
import org.seasar.framework.exception.SQLRuntimeException;

/**
 * The metadata of one DAO interface, read from the database when it is created, and the running
 * of its methods:
 * <ul>
 * <li>insert/update/delete(bean): SQL from the BEAN's TABLE and the table's columns and key;</li>
 * <li>a NAME_QUERY constant: SELECT from the BEAN's table with that condition;</li>
 * <li>a file DaoName_method.sql beside the DAO: that SELECT;</li>
 * <li>a NAME_PROCEDURE constant: that function, returning its OUT parameters by upper-case name.</li>
 * </ul>
 * In SQL, ? binds the arguments in order and a comment naming an argument (arg or arg.prop)
 * binds that value; a literal right after such a comment is its sample value and is dropped.
 */
public class DaoMetaDataImpl implements DaoMetaData {

    private static final Pattern BIND = Pattern.compile(
            "/\\*(\\w+(?:\\.\\w+)*)\\*/(?:\\s*(?:'(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|\\([^)]*\\)))?");

    private final DataSource dataSource_;

    private final Class<?> daoClass_;

    private final Class<?> beanClass_;

    private String table_;

    /** column name to bean property, in the table's order */
    private final Map<String, PropertyDescriptor> columns_ = new LinkedHashMap<String, PropertyDescriptor>();

    private final List<String> keys_ = new ArrayList<String>();

    /** function name to its parameters: name, mode (i or o) and type */
    private final Map<String, List<String[]>> procedures_ = new HashMap<String, List<String[]>>();

    public DaoMetaDataImpl(DataSource dataSource, Class<?> daoClass) {
        dataSource_ = dataSource;
        daoClass_ = daoClass;
        beanClass_ = (Class<?>) constant("BEAN");
        try (Connection con = dataSource.getConnection()) {
            // A bean without a TABLE constant gets no table and no columns here, whereas S2Dao
            // falls back to the bean's short class name.
            table_ = beanClass_ == null ? null : (String) constant(beanClass_, "TABLE");
            if (table_ != null) {
                readTable(con);
            }
            for (Field field : daoClass.getFields()) {
                if (field.getName().endsWith("_PROCEDURE")) {
                    String name = (String) field.get(null);
                    procedures_.put(name, readProcedure(con, name));
                }
            }
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object constant(String name) {
        return constant(daoClass_, name);
    }

    private static Object constant(Class<?> clazz, String name) {
        try {
            return clazz.getField(name).get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void readTable(Connection con) throws SQLException {
        DatabaseMetaData meta = con.getMetaData();
        String table = table_.toLowerCase();
        try (ResultSet rs = meta.getColumns(null, con.getSchema(), table, null)) {
            while (rs.next()) {
                String column = rs.getString("COLUMN_NAME").toUpperCase();
                PropertyDescriptor pd = property(column);
                if (pd != null) {
                    columns_.put(column, pd);
                }
            }
        }
        if (columns_.isEmpty()) {
            throw new SQLRuntimeException(new SQLException("table not found: " + table_));
        }
        try (ResultSet rs = meta.getPrimaryKeys(null, con.getSchema(), table)) {
            while (rs.next()) {
                keys_.add(rs.getString("COLUMN_NAME").toUpperCase());
            }
        }
    }

    private List<String[]> readProcedure(Connection con, String name) throws SQLException {
        String[] names = name.toLowerCase().split("\\.");
        String sql = "SELECT p.proargnames, p.proargmodes, ARRAY(SELECT format_type(t, NULL) FROM"
                + " unnest(coalesce(p.proallargtypes, p.proargtypes::oid[])) AS t) FROM pg_proc p"
                + " JOIN pg_namespace n ON n.oid = p.pronamespace WHERE n.nspname = ? AND p.proname = ?";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, names.length > 1 ? names[0] : con.getSchema());
            ps.setString(2, names[names.length - 1]);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new SQLException("function not found: " + name);
                }
                String[] argNames = (String[]) rs.getArray(1).getArray();
                String[] modes = rs.getArray(2) == null ? null : (String[]) rs.getArray(2).getArray();
                String[] types = (String[]) rs.getArray(3).getArray();
                List<String[]> params = new ArrayList<String[]>();
                for (int i = 0; i < types.length; i++) {
                    String mode = modes == null || "i".equals(modes[i]) ? "i" : "o";
                    params.add(new String[] {argNames[i].toUpperCase(), mode, types[i]});
                }
                return params;
            }
        }
    }

    private PropertyDescriptor property(String column) {
        String name = column.replace("_", "");
        for (PropertyDescriptor pd : descriptors(beanClass_)) {
            if (pd.getWriteMethod() != null && pd.getReadMethod() != null && pd.getName().equalsIgnoreCase(name)) {
                return pd;
            }
        }
        return null;
    }

    private static PropertyDescriptor[] descriptors(Class<?> clazz) {
        try {
            return Introspector.getBeanInfo(clazz).getPropertyDescriptors();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs a method of the DAO.
     */
    public Object execute(Method method, Object[] args) {
        String name = method.getName();
        try (Connection con = dataSource_.getConnection()) {
            String procedure = (String) constant(name + "_PROCEDURE");
            if (procedure != null) {
                return callProcedure(con, procedure, args);
            }
            String query = (String) constant(name + "_QUERY");
            if (query != null) {
                // The condition always follows WHERE, whereas S2Dao adds no WHERE when the
                // condition begins with ORDER BY.
                return select(con, "SELECT * FROM " + table_ + " WHERE " + query, method, args);
            }
            String sqlFile = readSqlFile(name);
            if (sqlFile != null) {
                return select(con, sqlFile, method, args);
            }
            if (name.startsWith("insert") || name.startsWith("update") || name.startsWith("delete")) {
                return Integer.valueOf(modify(con, name.substring(0, 6), args[0]));
            }
            throw new UnsupportedOperationException("no SQL for " + method);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    private String readSqlFile(String methodName) {
        // Only DaoName_method.sql is looked for, whereas S2Dao first tries a file name with the
        // database's suffix added.
        String path = daoClass_.getName().replace('.', '/') + "_" + methodName + ".sql";
        try (InputStream in = daoClass_.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    private int modify(Connection con, String kind, Object bean) throws SQLException {
        List<String> columns = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        if ("insert".equals(kind)) {
            columns.addAll(columns_.keySet());
            sql.append("INSERT INTO ").append(table_).append(" (").append(String.join(", ", columns))
                    .append(") VALUES (").append(String.join(", ", java.util.Collections.nCopies(columns.size(), "?")))
                    .append(")");
        } else {
            if ("update".equals(kind)) {
                sql.append("UPDATE ").append(table_).append(" SET ");
                for (String column : columns_.keySet()) {
                    if (!keys_.contains(column)) {
                        sql.append(columns.isEmpty() ? "" : ", ").append(column).append(" = ?");
                        columns.add(column);
                    }
                }
            } else {
                sql.append("DELETE FROM ").append(table_);
            }
            for (int i = 0; i < keys_.size(); i++) {
                sql.append(i == 0 ? " WHERE " : " AND ").append(keys_.get(i)).append(" = ?");
            }
            columns.addAll(keys_);
        }
        try (PreparedStatement ps = con.prepareStatement(sql.toString())) {
            for (int i = 0; i < columns.size(); i++) {
                bind(ps, i + 1, property(bean, columns_.get(columns.get(i)).getName()));
            }
            return ps.executeUpdate();
        }
    }

    private Object select(Connection con, String sql, Method method, Object[] args) throws SQLException {
        List<Object> values = new ArrayList<Object>();
        try (PreparedStatement ps = con.prepareStatement(prepare(sql, method, args, values))) {
            bindAll(ps, values);
            List<Object> beans = new ArrayList<Object>();
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next()) {
                    Object bean = newBean(beanClass_);
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        PropertyDescriptor pd = columns_.get(meta.getColumnLabel(i).toUpperCase());
                        if (pd != null) {
                            setProperty(bean, pd, rs.getObject(i));
                        }
                    }
                    beans.add(bean);
                }
            }
            // Only List and single-bean returns are built. S2Dao also handles array, Map and
            // scalar return types, which this stub does not.
            if (List.class.isAssignableFrom(method.getReturnType())) {
                return beans;
            }
            return beans.isEmpty() ? null : beans.get(0);
        }
    }

    /**
     * Puts ? for the bind comments, one for each element of an array or collection, and gathers
     * the values in the order of the placeholders.
     */
    private String prepare(String sql, Method method, Object[] args, List<Object> values) {
        Parameter[] params = method.getParameters();
        StringBuilder out = new StringBuilder();
        int argIndex = 0;
        int last = 0;
        Matcher m = BIND.matcher(sql);
        while (true) {
            boolean found = m.find();
            int end = found ? m.start() : sql.length();
            for (int i = last; i < end; i++) {
                if (sql.charAt(i) == '?') {
                    values.add(args[argIndex++]);
                }
            }
            out.append(sql, last, end);
            if (!found) {
                break;
            }
            String[] path = m.group(1).split("\\.", 2);
            Object value = null;
            for (int i = 0; i < params.length; i++) {
                // Arguments are matched by their compiled parameter names, which exist only when
                // the class is built with -parameters. A one-argument method takes its argument
                // whatever the name. S2Dao reads the names from a method_ARGS constant, which this
                // stub ignores.
                if (params[i].getName().equals(path[0]) || params.length == 1) {
                    value = path.length > 1 ? property(args[i], path[1]) : args[i];
                }
            }
            if (value != null && value.getClass().isArray()) {
                List<Object> elements = new ArrayList<Object>();
                for (int i = 0; i < Array.getLength(value); i++) {
                    elements.add(Array.get(value, i));
                }
                value = elements;
            }
            if (value instanceof Collection) {
                out.append('(').append(String.join(", ", java.util.Collections.nCopies(((Collection<?>) value).size(), "?")))
                        .append(')');
                values.addAll((Collection<?>) value);
            } else {
                out.append('?');
                values.add(value);
            }
            last = m.end();
        }
        return out.toString();
    }

    private Map<String, Object> callProcedure(Connection con, String name, Object[] args) throws SQLException {
        List<String[]> params = procedures_.get(name);
        List<String> outs = new ArrayList<String>();
        StringBuilder call = new StringBuilder();
        for (String[] param : params) {
            if ("o".equals(param[1])) {
                outs.add(param[0]);
            } else {
                call.append(call.length() == 0 ? "" : ", ").append("?::").append(param[2]);
            }
        }
        String function = name.toLowerCase() + "(" + call + ")";
        // Functions are called through a SELECT, with parameters read from the PostgreSQL catalog,
        // so only PostgreSQL functions run. S2Dao calls a procedure through a CallableStatement.
        String sql = outs.size() > 1 ? "SELECT * FROM " + function : "SELECT " + function;
        Map<String, Object> result = new HashMap<String, Object>();
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            int index = 1;
            for (String[] param : params) {
                if (!"o".equals(param[1])) {
                    Object arg = args[index - 1];
                    if (beanClass_ != null && beanClass_.isInstance(arg)) {
                        ps.setObject(index, composite(arg), Types.OTHER);
                    } else {
                        bind(ps, index, arg);
                    }
                    index++;
                }
            }
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    for (int i = 0; i < outs.size(); i++) {
                        Object value = rs.getObject(i + 1);
                        if (value != null && !(value instanceof String) && value.getClass().getName().endsWith("PGobject")) {
                            value = fromComposite(value.toString());
                        }
                        result.put(outs.get(i), value);
                    }
                }
            }
        }
        return result;
    }

    /** @return the fields of the bean in declared order, superclasses first */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = clazz.getSuperclass() == null ? new ArrayList<Field>() : fields(clazz.getSuperclass());
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String composite(Object bean) {
        StringBuilder sb = new StringBuilder("(");
        List<Field> fields = fields(bean.getClass());
        for (int i = 0; i < fields.size(); i++) {
            Object value;
            try {
                value = fields.get(i).get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            sb.append(i == 0 ? "" : ",");
            if (value != null) {
                sb.append('"').append(value.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return sb.append(')').toString();
    }

    private Object fromComposite(String text) {
        List<String> values = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean present = false;
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (quoted && c == '\\') {
                field.append(text.charAt(++i));
            } else if (quoted && c == '"' && text.charAt(i + 1) == '"') {
                field.append('"');
                i++;
            } else if (c == '"') {
                quoted = !quoted;
                present = true;
            } else if (c == ',' && !quoted) {
                values.add(present ? field.toString() : null);
                field.setLength(0);
                present = false;
            } else {
                field.append(c);
                present = true;
            }
        }
        values.add(present ? field.toString() : null);
        Object bean = newBean(beanClass_);
        List<Field> fields = fields(beanClass_);
        for (int i = 0; i < fields.size() && i < values.size(); i++) {
            try {
                fields.get(i).set(bean, values.get(i));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }

    private static void bindAll(PreparedStatement ps, List<Object> values) throws SQLException {
        for (int i = 0; i < values.size(); i++) {
            bind(ps, i + 1, values.get(i));
        }
    }

    private static void bind(PreparedStatement ps, int index, Object value) throws SQLException {
        if (value == null) {
            ps.setNull(index, Types.NULL);
        } else if (value instanceof java.util.Date && !(value instanceof java.sql.Date || value instanceof Timestamp)) {
            ps.setTimestamp(index, new Timestamp(((java.util.Date) value).getTime()));
        } else {
            ps.setObject(index, value);
        }
    }

    private static Object newBean(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object property(Object bean, String path) {
        try {
            return PropertyUtils.getProperty(bean, path);
        } catch (Exception e) {
            throw new IllegalArgumentException(path, e);
        }
    }

    private static void setProperty(Object bean, PropertyDescriptor pd, Object value) {
        Class<?> type = pd.getPropertyType();
        if (value instanceof Number && !type.isInstance(value)) {
            Number n = (Number) value;
            value = type == Integer.class || type == int.class ? Integer.valueOf(n.intValue())
                    : type == Long.class || type == long.class ? Long.valueOf(n.longValue())
                    : type == BigDecimal.class ? new BigDecimal(n.toString()) : n.toString();
        } else if (value != null && type == String.class) {
            value = value.toString();
        }
        try {
            pd.getWriteMethod().invoke(bean, value);
        } catch (Exception e) {
            throw new IllegalStateException(pd.getName(), e);
        }
    }
}
