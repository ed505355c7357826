// Stand-in for the app's REST API and socket.io server (which can't be had here); keeps everything in memory.
// REST (POST, x-www-form-urlencoded, reply {errorId, message, data}) and socket.io 2.x (EIO=3) share one port.
// Usage: node server.js   (env PORT, default 4001; listens on 127.0.0.1 only)
'use strict';
const http = require('http');
const querystring = require('querystring');

const PORT = Number(process.env.PORT) || 4001;
const HOST = '127.0.0.1';

// ---- state ----
const drivers = new Map();      // d_id -> {d_id, phone, name, ..., pass, ref_code}
const codes = new Map();        // phone -> verification code handed out
const bookings = new Map();     // id -> booking JSON
const finishedAt = new Map();   // booking id -> ms of finish
const refused = new Map();      // d_id -> Set of booking ids the driver refused
const notifications = new Map(); // id -> notification JSON
const positions = new Map();    // d_id -> {lat, lng, time}
const images = new Map();       // file name -> Buffer (uploaded papers)
const sockets = new Map();      // d_id -> socket
let nextDriver = 1, nextBooking = 1, nextNoti = 1;

// ---- helpers ----
const pad = (n) => String(n).padStart(2, '0');
const ymd = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}`;
const hm = (d) => `${pad(d.getHours())}:${pad(d.getMinutes())}`;
const chatTime = (d) => `${d.getFullYear()}-${d.getMonth() + 1}-${d.getDate()} ${d.getHours()}:${d.getMinutes()}:${d.getSeconds()}`;
const num = (v) => Number(String(v == null ? '' : v).replace(/[^0-9.\-]/g, '')) || 0;
const round2 = (x) => Math.round(x * 100) / 100;
const str = (v) => (v == null ? '' : String(v));
const ok = (message, data) => ({ errorId: 200, message, data: data === undefined ? null : data });
const err = (errorId, message) => ({ errorId, message, data: null });

function finishedTrips(dId) {
  return [...bookings.values()]
    .filter((b) => b.d_id === dId && b.state === 'finished')
    .sort((a, b) => finishedAt.get(b.id) - finishedAt.get(a.id));
}

function driverJson(d) {
  const sum = finishedTrips(d.d_id).reduce((s, b) => s + num(b.cost), 0);
  const profit = Math.round(sum * 0.1);
  const keys = ['d_id', 'phone', 'name', 'email', 'birthday', 'avatar', 'license', 'cmnd', 'register_car', 'number_car', 'car'];
  const out = {};
  for (const k of keys) out[k] = d[k];
  out.account = String(Math.round(sum) - profit);
  out.profit = String(profit);
  return out;
}

function period(trips) {
  if (!trips.length) return { total_trip: '0', total_money: null, distance: null };
  return {
    total_trip: String(trips.length),
    total_money: String(round2(trips.reduce((s, b) => s + num(b.cost), 0))),
    distance: String(round2(trips.reduce((s, b) => s + num(b.km), 0))),
  };
}

// The app's socket.io client (Java, 0.6) misreads non-ASCII text in long-polling payloads, so an
// event waits for its connection's upgrade to websocket.
function send(s, event, payload) {
  if (s.conn.upgraded) s.emit(event, payload);
  else s.conn.once('upgrade', () => s.emit(event, payload));
}

function emitTo(dId, event, payload) {
  const s = sockets.get(str(dId));
  if (s && s.connected) { send(s, event, payload); log(`emit ${event} -> driver ${dId}`); }
  else log(`emit ${event} skipped: driver ${dId} not connected`);
}

function log(line) { console.log(`${new Date().toISOString()} ${line}`); }

// ---- REST routes: each gets the parsed form p and returns the reply object ----
const routes = {
  '/api/code': (p) => {
    if ([...drivers.values()].some((d) => d.phone === str(p.phone))) return err(201, 'Số điện thoại đã được đăng ký');
    const code = String(100000 + Math.floor(Math.random() * 900000));
    codes.set(str(p.phone), code);
    return ok('Đã gửi mã xác nhận', code);
  },
  '/api/register': (p) => {
    const phone = str(p.phone);
    if (!codes.has(phone)) return err(201, 'Số điện thoại chưa nhận mã xác nhận');
    if ([...drivers.values()].some((d) => d.phone === phone)) return err(202, 'Số điện thoại đã được đăng ký');
    if (!phone || !str(p.pass) || !str(p.name)) return err(203, 'Vui lòng nhập đủ thông tin');
    const d = {
      d_id: String(nextDriver++), phone, name: str(p.name), email: str(p.email), birthday: str(p.birthday),
      avatar: '', license: '', cmnd: '', register_car: '', number_car: str(p.number_car), car: str(p.car),
      pass: str(p.pass), ref_code: str(p.code),
    };
    drivers.set(d.d_id, d);
    return ok('Đăng ký thành công', driverJson(d));
  },
  '/api/login': (p) => {
    const d = [...drivers.values()].find((x) => x.phone === str(p.phone) && x.pass === str(p.pass));
    return d ? ok('Đăng nhập thành công', driverJson(d)) : err(201, 'Số điện thoại hoặc mật khẩu không đúng');
  },
  '/api/upload': (p) => {
    const d = drivers.get(str(p.d_id));
    if (!d) return err(201, 'Không tìm thấy tài xế');
    const kind = str(p.kind);
    if (!['license', 'cmnd', 'register_car'].includes(kind)) return err(202, 'Loại giấy tờ không hợp lệ');
    // a '+' sent unencoded arrives as a space; base64 has no spaces, so put it back
    const bytes = Buffer.from(str(p.image).replace(/ /g, '+'), 'base64');
    if (!bytes.length) return err(203, 'Chưa có ảnh');
    const name = `${kind}_${d.d_id}.jpg`;
    images.set(name, bytes);
    d[kind] = name;
    return ok('Tải ảnh thành công', driverJson(d));
  },
  '/api/info_booking': (p) => {
    const b = bookings.get(str(p.id));
    return b ? ok('Thành công', b) : err(201, 'Không tìm thấy đơn hàng');
  },
  '/api/chat': (p) => {
    const b = bookings.get(str(p.id));
    if (!b) return err(201, 'Không tìm thấy đơn hàng');
    if (!str(p.content)) return err(202, 'Tin nhắn trống');
    b.message.push({ time: str(p.time) || chatTime(new Date()), content: str(p.content), type: parseInt(p.type, 10) || 2 });
    return ok('Gửi tin nhắn thành công', null);
  },
  '/api/history': (p) => {
    if (!drivers.has(str(p.d_id))) return err(201, 'Không tìm thấy tài xế');
    return ok('Thành công', finishedTrips(str(p.d_id)));
  },
  '/api/notification': (p) => {
    const list = [...notifications.values()].filter((n) => n.type === str(p.type) || n.type === '3');
    return ok('Thành công', list.sort((a, b) => Number(b.id) - Number(a.id)));
  },
  '/api/noti_detail': (p) => {
    const n = notifications.get(str(p.id));
    return n ? ok('Thành công', n) : err(201, 'Không tìm thấy thông báo');
  },
  '/api/update': (p) => {
    const d = drivers.get(str(p.d_id));
    if (!d) return err(201, 'Không tìm thấy tài xế');
    if (!str(p.phone) || !str(p.email) || !str(p.name)) return err(202, 'Vui lòng nhập đủ thông tin');
    if ([...drivers.values()].some((x) => x !== d && x.phone === str(p.phone))) return err(203, 'Số điện thoại đã được sử dụng');
    d.phone = str(p.phone); d.email = str(p.email); d.name = str(p.name);
    return ok('Cập nhật thành công', driverJson(d));
  },
  '/api/change_pass': (p) => {
    const d = drivers.get(str(p.d_id));
    if (!d) return err(201, 'Không tìm thấy tài xế');
    if (str(p.pass_old) !== d.pass) return err(202, 'Mật khẩu cũ không đúng');
    if (!str(p.pass_new)) return err(203, 'Vui lòng nhập mật khẩu mới');
    d.pass = str(p.pass_new);
    return ok('Đổi mật khẩu thành công', null);
  },
  '/api/wallet': (p) => {
    const dId = str(p.d_id);
    if (!drivers.has(dId)) return err(201, 'Không tìm thấy tài xế');
    const now = new Date();
    const dayStart = new Date(now.getFullYear(), now.getMonth(), now.getDate()).getTime();
    const weekStart = dayStart - ((now.getDay() + 6) % 7) * 86400000; // Monday 00:00 (approx. across DST)
    const trips = finishedTrips(dId);
    return ok('Thành công', {
      cancel: String(refused.has(dId) ? refused.get(dId).size : 0),
      today: period(trips.filter((b) => finishedAt.get(b.id) >= dayStart)),
      week: period(trips.filter((b) => finishedAt.get(b.id) >= weekStart)),
      all: period(trips),
    });
  },
  '/api/get_info': (p) => {
    const d = drivers.get(str(p.d_id));
    return d ? ok('Thành công', driverJson(d)) : err(201, 'Không tìm thấy tài xế');
  },
  '/api/update_latlng': (p) => {
    if (!drivers.has(str(p.id))) return err(201, 'Không tìm thấy tài xế');
    const lat = parseFloat(p.lat), lng = parseFloat(p.lng);
    if (Number.isNaN(lat) || Number.isNaN(lng)) return err(202, 'Vị trí không hợp lệ');
    positions.set(str(p.id), { lat, lng, time: Date.now() });
    return ok('Cập nhật vị trí thành công', null);
  },

  // ---- customer side ----
  '/customer/booking': (p) => {
    const dId = str(p.d_id);
    if (!drivers.has(dId)) return err(201, 'Không tìm thấy tài xế');
    const now = new Date();
    const b = {
      id: String(nextBooking++), u_id: str(p.u_id) || '1', name: str(p.name) || 'Khách hàng', phone: str(p.phone),
      avatar: str(p.avatar), from: str(p.from), to: str(p.to), km: str(p.km), cost: str(p.cost),
      date: ymd(now), time: hm(now), coupon: str(p.coupon), note: str(p.note), point: str(p.point),
      pay_type: str(p.pay_type), car_type: str(p.car_type), type_booking: parseInt(p.type_booking, 10) || 1,
      state: 'offered', d_id: dId, message: [],
    };
    bookings.set(b.id, b);
    emitTo(dId, 'send_booking', { idDriver: dId, idBooking: b.id, type_booking: b.type_booking, date: b.date, nameUser: b.name });
    return ok('Đặt xe thành công', b);
  },
  '/customer/cancel': (p) => {
    const b = bookings.get(str(p.id));
    if (!b) return err(201, 'Không tìm thấy đơn hàng');
    if (b.state === 'finished') return err(202, 'Chuyến đã hoàn thành');
    b.state = 'cancelled';
    emitTo(b.d_id, 'send_cancel_booking', { idDriver: b.d_id, idBooking: b.id, date: b.date, nameUser: b.name });
    return ok('Hủy chuyến thành công', b);
  },
  '/customer/chat': (p) => {
    const b = bookings.get(str(p.id));
    if (!b) return err(201, 'Không tìm thấy đơn hàng');
    if (!str(p.content)) return err(202, 'Tin nhắn trống');
    const line = { time: chatTime(new Date()), content: str(p.content), type: 1 };
    b.message.push(line);
    emitTo(b.d_id, 'send_chat', { idDriver: b.d_id, idBooking: b.id, nameUser: b.name, content: line.content, time: line.time, type: 1 });
    return ok('Gửi tin nhắn thành công', b);
  },
  '/customer/notification': (p) => {
    const type = str(p.type);
    if (type !== '2' && type !== '3') return err(201, 'Loại thông báo không hợp lệ');
    if (!str(p.title)) return err(202, 'Vui lòng nhập đủ thông tin');
    const now = new Date();
    const n = { id: String(nextNoti++), title: str(p.title), content: str(p.content), date: `${ymd(now)} ${hm(now)}`, type };
    notifications.set(n.id, n);
    Object.values(io.sockets.sockets).forEach((s) => send(s, 'send_notification', { id: n.id, type: n.type, title: n.title, content: n.content }));
    log(`emit send_notification -> all (${Object.keys(io.sockets.sockets).length} sockets)`);
    return ok('Gửi thông báo thành công', n);
  },
  '/customer/driver': (p) => {
    const d = drivers.get(str(p.d_id));
    if (!d) return err(201, 'Không tìm thấy tài xế');
    const pos = positions.get(d.d_id);
    const s = sockets.get(d.d_id);
    return ok('Thành công', Object.assign(driverJson(d), {
      lat: pos ? pos.lat : null, lng: pos ? pos.lng : null, online: !!(s && s.connected),
    }));
  },
};

// ---- HTTP server ----
const server = http.createServer((req, res) => {
  const path = req.url.split('?')[0];
  const send = (status, body) => {
    res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(body));
    log(`${req.method} ${path} -> ${body.errorId} ${body.message}`);
  };
  const route = req.method === 'POST' ? routes[path] : undefined;
  if (!route) return send(404, err(404, 'Không tìm thấy đường dẫn'));
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const form = querystring.parse(Buffer.concat(chunks).toString('utf8'), '&', '=', { maxKeys: 0 });
    const p = {};
    for (const k of Object.keys(form)) p[k] = Array.isArray(form[k]) ? form[k][0] : form[k];
    try { send(200, route(p)); } catch (e) { console.error(e); send(500, err(500, 'Lỗi máy chủ')); }
  });
});

// ---- socket.io ----
const io = require('socket.io')(server); // path /socket.io, EIO=3

function payload(a) {
  if (typeof a === 'string') { try { return JSON.parse(a); } catch (e) { return {}; } }
  return a && typeof a === 'object' ? a : {};
}

io.on('connection', (socket) => {
  log(`socket ${socket.id} connected`);
  const on = (event, fn) => socket.on(event, (raw) => { const p = payload(raw); log(`socket ${event} ${JSON.stringify(p)}`); fn(p); });

  on('login', (p) => { socket.driverId = str(p.id); sockets.set(socket.driverId, socket); });
  on('logout', (p) => { if (sockets.get(str(p.id)) === socket) sockets.delete(str(p.id)); socket.driverId = undefined; });
  on('receive_booking', (p) => {
    const b = bookings.get(str(p.idBooking));
    if (b && b.state === 'offered') { b.state = 'taken'; b.d_id = str(p.d_id) || b.d_id; } else log(`  ignored: booking ${p.idBooking} ${b ? b.state : 'unknown'}`);
  });
  on('cancel_booking', (p) => {
    const b = bookings.get(str(p.idBooking));
    if (!b || b.state === 'finished') return log(`  ignored: booking ${p.idBooking} ${b ? b.state : 'unknown'}`);
    b.state = 'cancelled';
    const dId = str(p.d_id) || b.d_id;
    if (!refused.has(dId)) refused.set(dId, new Set());
    refused.get(dId).add(b.id);
  });
  on('start_job', (p) => {
    const b = bookings.get(str(p.idBooking));
    if (b && b.state === 'taken') b.state = 'started'; else log(`  ignored: booking ${p.idBooking} ${b ? b.state : 'unknown'}`);
  });
  on('finish_job', (p) => {
    const b = bookings.get(str(p.idBooking));
    if (b && (b.state === 'taken' || b.state === 'started')) { b.state = 'finished'; finishedAt.set(b.id, Date.now()); }
    else log(`  ignored: booking ${p.idBooking} ${b ? b.state : 'unknown'}`);
  });
  on('chat', () => {}); // relayed only: the app stored the line through /api/chat
  socket.on('disconnect', () => {
    log(`socket ${socket.id} disconnected${socket.driverId ? ` (driver ${socket.driverId})` : ''}`);
    if (socket.driverId && sockets.get(socket.driverId) === socket) sockets.delete(socket.driverId);
  });
});

server.listen(PORT, HOST, () => console.log(`stand-in listening on ${HOST}:${PORT}`));
